/*
 * Sets the frontend's port and host properties before starting the root, then hands out the root's
 * domain interface; stop undoes start.
 */
package org.ow2.frascati.factory;

import java.net.ServerSocket;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.runtime.domain.api.Domain;
import org.ow2.frascati.tinfi.control.property.SCAPropertyController;

/** Starts FrascatiDomain roots whose frontend uses a free port of this machine. */
public final class TestDomains {
    public static Component start() throws Exception {
        Component root = new FrascatiDomain().newFcInstance();
        // Port 0 lets the system pick a free port; the socket closes at the end of this block,
        // before the frontend starts, so the frontend can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            SCAPropertyController pc = (SCAPropertyController) AssemblyTest.child(root, "frontend").getFcInterface("sca-property-controller");
            pc.setValue("port", String.valueOf(s.getLocalPort()));
            pc.setValue("host", "127.0.0.1");
        }
        Fractal.getLifeCycleController(root).startFc();
        return root;
    }

    public static Domain domain(Component root) throws Exception {
        return (Domain) root.getFcInterface("domain");
    }

    public static void stop(Component root) throws Exception {
        Fractal.getLifeCycleController(root).stopFc();
    }
}
