package org.mockito.plugins;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.mockito.NotExtensible;
import org.mockito.mock.MockCreationSettings;

public interface DoNotMockEnforcer extends DoNotMockEnforcerWithType {

    /**
     * Returns the reason why the given type must not be mocked, or null if it may be mocked.
     */
    public abstract String b(Class<?> type);


    /**
     * Types already found to be mockable.
     */
    @NotExtensible
    static class Cache {
        /**
         * Static in the interface, so one set is shared by every enforcer; a type cleared by one
         * implementation is skipped by all.
         */
        private static final Set<Class<?>> a = ConcurrentHashMap.newKeySet();

        static Set<Class<?>> a() {
            return a;
        }
    }

    /**
     * Checks the type itself, then its superclass chain, then its interfaces, depth first; the
     * first reason found wins.
     */
    private String c(Class<?> type) {
        if (type == null) return null;  // recursion base case
        if (Cache.a().contains(type)) return null;  // these are known to be OK

        String reason = b(type);
        if (reason != null) return reason;  // fast exit if we can explain
        String superReason = c(type.getSuperclass());
        if (superReason != null) return superReason;  // fast exit if dependency explains

        for (Class<?> iface: type.getInterfaces()) {
            String ifaceReason = c(iface);
            if (ifaceReason != null) return ifaceReason;  // less fast exit if interfaces explain
        }
        // Only types whose whole hierarchy gave no reason are cached, so a rejected type asks b
        // again on every check.
        Cache.a().add(type);  // this class seems ok
        return null;  // nothing explains this class
    }

    /**
     * Checks the type to mock and then each extra interface of the settings.
     *
     * @param settings to extract the types from
     * @return the first reason found, or null if none
     */
    @Override
    default String a(MockCreationSettings settings) {
        String reason = c(settings.getTypeToMock());
        if (reason != null) return reason;  // fast exit if there is a reason in the type hierarchy

        for (Class<?> extraInterface : (Set<Class<?>>) settings.getExtraInterfaces()) {
            String extraReason = c(extraInterface);
            if (extraReason != null) return extraReason;  // less fast exit as this is about extra interfaces
        }

        return null; // we put no objection to mocking these data types
    }
}
