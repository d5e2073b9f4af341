package org.ow2.frascati.factory.core.instance.binding;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.bf.PluginResolverSCAImpl;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.factory.FrascatiDomain;
import org.ow2.frascati.factory.TestDomains;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.ow2.frascati.factory.runtime.domain.api.Domain;
import org.ow2.frascati.tinfi.control.property.SCAPropertyController;

public class BindingTest {
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Writes a composite whose echo component has the binding on its service, or on its next reference. */
    static URL[] composite(Path dir, String name, String binding, boolean client) throws Exception {
        String port = client ? "<service name=\"hello\"/><reference name=\"next\">" + binding + "</reference>" : "<service name=\"hello\">" + binding + "</service>";
        Files.writeString(dir.resolve(name + ".composite"), "<composite xmlns=\"http://www.osoa.org/xmlns/sca/1.0\" name=\"" + name
            + "\"><service name=\"hello\" promote=\"echo/hello\"/><component name=\"echo\"><implementation.java class=\"" + Echo.class.getName()
            + "\"/>" + port + "</component></composite>");
        return new URL[] {dir.toUri().toURL()};
    }

    @Test
    public void eachProtocolServesAndCalls() throws Exception {
        Component root = TestDomains.start();
        try {
            Domain d = TestDomains.domain(root);
            Path dir = Files.createTempDirectory("bindings");
            for (String kind : new String[] {"ws", "rest", "jsonrpc", "rmi"}) {
                int p = freePort();
                String b = kind.equals("rmi") ? "<binding.rmi host=\"127.0.0.1\" port=\"" + p + "\" serviceName=\"echo\"/>"
                    : "<binding." + kind + " uri=\"http://127.0.0.1:" + p + "/echo\"/>";
                d.getComposite(kind + "-server", composite(dir, kind + "-server", b, false));
                Hello client = (Hello) d.getComposite(kind + "-client", composite(dir, kind + "-client", b, true)).getFcInterface("hello");
                assertEquals(kind, "hello " + kind + "!", client.hello(kind));
            }
        } finally {
            TestDomains.stop(root);
        }
    }

    static SCAPropertyController frontend(Component root) throws Exception {
        for (Component c : Fractal.getContentController(root).getFcSubComponents())
            if (Fractal.getNameController(c).getFcName().equals("frontend"))
                return (SCAPropertyController) c.getFcInterface("sca-property-controller");
        return null;
    }

    @Test
    public void domainOverRmiAndUnknownPlugin() throws Exception {
        Component root = TestDomains.start(), second = new FrascatiDomain().newFcInstance();
        try {
            Domain d = TestDomains.domain(root);
            d.getComposite("ws-server", composite(Files.createTempDirectory("rmi"), "ws-server", "", false));
            SCAPropertyController pc = frontend(root);
            Map<String, Object> hints = Map.of("hostAddress", "127.0.0.1", "port", pc.getValue("port"), "serviceName", "frascati");
            Domain remote = (Domain) new PluginResolverSCAImpl().resolve("rmi").bind(Domain.class, hints);
            assertArrayEquals(new String[] {"ws-server"}, remote.getCompositesNames());
            frontend(second).setValue("port", pc.getValue("port"));
            frontend(second).setValue("host", "127.0.0.1");
            Fractal.getLifeCycleController(second).startFc();
            assertArrayEquals(new String[0], remote.getCompositesNames());
            try {
                d.getComposite("bad", composite(Files.createTempDirectory("bad"), "bad", "<binding.ws plugin.id=\"soap\" uri=\"http://127.0.0.1:1/x\"/>", false));
                fail();
            } catch (DomainException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("unknown plugin.id soap"));
            }
        } finally {
            TestDomains.stop(second);
            TestDomains.stop(root);
        }
    }
}
