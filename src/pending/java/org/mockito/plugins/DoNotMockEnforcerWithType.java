package org.mockito.plugins;

import org.mockito.mock.MockCreationSettings;

/**
 * The single check run before a mock is created; null means the mock is allowed.
 */
public interface DoNotMockEnforcerWithType {

    /**
     * Returns the reason why a mock with the given settings must not be created,
     * or null if nothing speaks against it.
     *
     * @param settings to extract the type from
     * @return non null if the type must not be mocked
     */
    public abstract String a(MockCreationSettings settings);
}
