package com.dalriren.vrmeet.threed;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Registers ShadowNativeActivity for every test (META-INF/services), so all tests share one
 * Robolectric sandbox: a per-test @Config(shadows) would make a second class loader, and the
 * engine stand-in library can be loaded by only one class loader per JVM.
 */
public class ThreeDShadows implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.<Map.Entry<String, String>>singletonList(new AbstractMap.SimpleImmutableEntry<>(
                "android.app.NativeActivity", ShadowNativeActivity.class.getName()));
    }
}
