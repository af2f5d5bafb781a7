/*
 * Provides one shared MockHandler, held in a public static field, that rejects every invocation by
 * throwing DisabledMockException. It returns null for both its invocation container and its
 * creation settings, and its private constructor keeps other code from making more instances.
 */
package org.mockito.internal.framework;

import org.mockito.exceptions.misusing.DisabledMockException;
import org.mockito.invocation.Invocation;
import org.mockito.invocation.InvocationContainer;
import org.mockito.invocation.MockHandler;
import org.mockito.mock.MockCreationSettings;

public class DisabledMockHandler implements MockHandler {

    public static MockHandler o = new DisabledMockHandler();

    private DisabledMockHandler() {}

    @Override
    public InvocationContainer getInvocationContainer() {
        return null;
    }

    @Override
    public MockCreationSettings getMockSettings() {
        return null;
    }

    @Override
    public Object handle(Invocation invocation) {
        throw new DisabledMockException();
    }
}
