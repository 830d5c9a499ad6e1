package com.meldezo.find.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part in reading packages. The framework verifies a package's signature itself
 * (ApkSignatureVerifier, APK Signature Scheme v2/v3), reading the file through a memory map that
 * needs Android's mmap into a DirectByteBuffer, which the JVM lacks; this shadow has
 * {@code DataSource.create} take the framework's other reader, which reads the file (pread). And the
 * app is installed from its signed package ({@code meldezo.apk}, the build's target/find.apk), so it
 * carries that package's certificate, which Robolectric's install (parsed without certificates) leaves out.
 */
@Implements(className = "android.os.incremental.IncrementalManager", isInAndroidSdk = false)
public class InstalledPackage {

    @Implementation
    protected static boolean isIncrementalFileFd(FileDescriptor fd) {
        return true;
    }

    public static void install(Application app) {
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                pm.getPackageArchiveInfo(System.getProperty("meldezo.apk"), PackageManager.GET_SIGNATURES).signatures;
    }
}
