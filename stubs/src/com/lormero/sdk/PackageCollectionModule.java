// Stand-in for the vendor fraud SDK's com.lormero.sdk.PackageCollectionModule (not in the tree): the
// installed-packages collector; init registers nothing.
package com.lormero.sdk;

public final class PackageCollectionModule {
    private PackageCollectionModule() {}

    public static void init() {}
}
