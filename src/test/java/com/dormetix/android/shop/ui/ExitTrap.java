/*
 * Captures the status passed to System.exit by installing a SecurityManager for the length of one
 * run. It removes the manager afterwards.
 */
package com.dormetix.android.shop.ui;

import java.security.Permission;

/**
 * Runs code that ends the process: for that call a SecurityManager stops System.exit, so the test
 * JVM lives on and sees the status.
 */
final class ExitTrap {

    static int statusOf(Runnable code) {
        // Stays -1 when the code returns without calling exit.
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, so the code under test runs unhindered.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("System.exit(" + exitStatus + ")");
            }
        });
        try {
            code.run();
        } catch (SecurityException exited) {
            // the process would have ended here
        } finally {
            // Removed in finally so later tests run without the manager, even when the code throws
            // something other than the exit.
            System.setSecurityManager(null);
        }
        return status[0];
    }
}
