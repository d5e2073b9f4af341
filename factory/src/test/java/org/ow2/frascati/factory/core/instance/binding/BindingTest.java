/*
 * Tests serve one Echo service over WS, REST, JSON-RPC and RMI, and call it from client composites
 * whose next reference uses the same binding. Each answer therefore carries the client's ! after
 * the server's hello. The same domain then removes and reloads the server, and is stopped and
 * restarted, while the client proxies made at the start must keep working. A second test reaches
 * the domain itself over RMI through the frontend's port and checks that an unknown plugin.id is
 * refused.
 */
package org.ow2.frascati.factory.core.instance.binding;

import static org.junit.Assert.*;

import java.net.InetAddress;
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
    /**
     * The socket closes on return, so the port is free again for the binding that gets it.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Writes a composite whose echo component has the binding on its service, or on its next reference. */
    static URL[] composite(Path dir, String name, String binding, boolean client) throws Exception {
        // With client true the binding goes on the next reference and the service is plain;
        // otherwise the binding is on the service.
        String port = client ? "<service name=\"hello\"/><reference name=\"next\">" + binding + "</reference>" : "<service name=\"hello\">" + binding + "</service>";
        Files.writeString(dir.resolve(name + ".composite"), "<composite xmlns=\"http://www.osoa.org/xmlns/sca/1.0\" name=\"" + name
            + "\"><service name=\"hello\" promote=\"echo/hello\"/><component name=\"echo\"><implementation.java class=\"" + Echo.class.getName()
            + "\"/>" + port + "</component></composite>");
        // The folder is returned as the class path URL that getComposite uses to find the file.
        return new URL[] {dir.toUri().toURL()};
    }

    @Test(timeout = 120000)
    public void eachProtocolServesAndCalls() throws Exception {
        Component root = TestDomains.start();
        try {
            Domain d = TestDomains.domain(root);
            Path dir = Files.createTempDirectory("bindings");
            String[] kinds = {"ws", "rest", "jsonrpc", "rmi"}, bindings = new String[4];
            int[] ports = new int[4];
            for (int i = 0; i < 4; i++) {
                ports[i] = freePort();
                // RMI, at index 3, is configured by host, port and serviceName instead of a uri.
                bindings[i] = i == 3 ? "<binding.rmi host=\"127.0.0.1\" port=\"" + ports[i] + "\" serviceName=\"echo\"/>"
                    : "<binding." + kinds[i] + " uri=\"http://127.0.0.1:" + ports[i] + "/echo\"/>";
            }
            // one service served over every protocol, each called by a client composite; a second jsonrpc binding on the same port
            d.getComposite("server", composite(dir, "server", String.join("", bindings) + bindings[2].replace("/echo", "/echo2"), false));
            // another composite served in the same RMI registry
            d.getComposite("rmi2", composite(dir, "rmi2", bindings[3].replace("\"echo\"", "\"echo2\""), false));
            Hello[] clients = new Hello[4];
            for (int i = 0; i < 4; i++) {
                // The client's echo calls the server over the binding and adds !, so kind ws gives
                // hello ws!.
                clients[i] = (Hello) d.getComposite(kinds[i], composite(dir, kinds[i], bindings[i], true)).getFcInterface("hello");
                assertEquals(kinds[i], "hello " + kinds[i] + "!", clients[i].hello(kinds[i]));
            }
            Map<String, Object> echo2 = Map.of("uri", "http://127.0.0.1:" + ports[2] + "/echo2");
            // A proxy made straight from the plugin, with no composite around it, gets the bare
            // server answer without !.
            assertEquals("hello 2", ((Hello) new PluginResolverSCAImpl().resolve("jsonrpc").bind(Hello.class, echo2)).hello("2"));
            // a jsonrpc service calling another one served on its port
            composite(dir, "fwd", bindings[2], true);
            Path fwd = dir.resolve("fwd.composite");
            // Gives fwd's service a second JSON-RPC path on the server's port, while its next
            // reference calls echo there.
            Files.writeString(fwd, Files.readString(fwd).replace("<service name=\"hello\"/>", "<service name=\"hello\">" + bindings[2].replace("/echo", "/fwd") + "</service>"));
            d.getComposite("fwd");
            // Calling /fwd runs fwd's echo, which asks echo over JSON-RPC for hello 3 and adds !.
            assertEquals("hello 3!", ((Hello) new PluginResolverSCAImpl().resolve("jsonrpc").bind(Hello.class, Map.of("uri", echo2.get("uri").toString().replace("echo2", "fwd")))).hello("3"));
            Component echo = Fractal.getContentController(d.getComposite("rmi")).getFcSubComponents()[0];
            assertEquals("rmi echo", Fractal.getBindingController(echo).lookupFc("next").toString());
            // removing the server closes its ports; loaded again from the same file, it serves again
            d.removeComposite("server");
            d.removeComposite("rmi2");
            d.removeComposite("fwd");
            // Binding each port again succeeds only if the removals freed it; a port still in use
            // throws.
            for (int p : ports)
                new ServerSocket(p, 50, InetAddress.getByName("127.0.0.1")).close();
            // The server is loaded again by name, and the old client proxies reach the new server.
            d.getComposite("server");
            for (int i = 0; i < 4; i++)
                assertEquals(kinds[i], "hello again!", clients[i].hello("again"));
            // a restarted domain serves them again
            TestDomains.stop(root);
            Fractal.getLifeCycleController(root).startFc();
            for (int i = 0; i < 4; i++)
                assertEquals(kinds[i], "hello restarted!", clients[i].hello("restarted"));
        } finally {
            TestDomains.stop(root);
        }
    }

    /**
     * Returns the property controller of the root's frontend sub-component, or null when there is
     * none.
     */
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
            // The domain is reached over RMI at the frontend's port under the name frascati.
            Map<String, Object> hints = Map.of("hostAddress", "127.0.0.1", "port", pc.getValue("port"), "serviceName", "frascati");
            Domain remote = (Domain) new PluginResolverSCAImpl().resolve("rmi").bind(Domain.class, hints);
            assertArrayEquals(new String[] {"ws-server"}, remote.getCompositesNames());
            // a restarted domain is served again
            TestDomains.stop(root);
            Fractal.getLifeCycleController(root).startFc();
            assertArrayEquals(new String[] {"ws-server"}, remote.getCompositesNames());
            // The second domain takes the same port and host; once it starts, the old proxy lists
            // no composites, so it now reaches the second domain.
            frontend(second).setValue("port", pc.getValue("port"));
            frontend(second).setValue("host", "127.0.0.1");
            Fractal.getLifeCycleController(second).startFc();
            assertArrayEquals(new String[0], remote.getCompositesNames());
            try {
                // A binding that names a plugin.id with no plugin makes loading fail with a
                // DomainException.
                d.getComposite("bad", composite(Files.createTempDirectory("bad"), "bad", "<binding.ws plugin.id=\"soap\" uri=\"http://127.0.0.1:1/x\"/>", false));
                fail();
            } catch (DomainException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("unknown plugin.id soap"));
            }
        } finally {
            // Both domains are stopped whether or not an assertion failed.
            TestDomains.stop(second);
            TestDomains.stop(root);
        }
    }
}
