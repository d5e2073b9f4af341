/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf.connectors;

import java.util.Map;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.transport.http_jetty.JettyHTTPDestination;
import org.apache.cxf.transport.http_jetty.JettyHTTPServerEngine;
import org.objectweb.fractal.bf.Plugin;

/** SOAP web services at the hint uri, on CXF JAX-WS. */
public class WsPlugin implements Plugin {
    public AutoCloseable export(Object service, Class<?> itf, Map<String, Object> hints) {
        JaxWsServerFactoryBean f = new JaxWsServerFactoryBean();
        f.setServiceClass(itf);
        f.setAddress((String) hints.get("uri"));
        f.setServiceBean(service);
        return stopper(f.create());
    }

    public Object bind(Class<?> itf, Map<String, Object> hints) {
        JaxWsProxyFactoryBean f = new JaxWsProxyFactoryBean();
        f.setAddress((String) hints.get("uri"));
        return f.create(itf);
    }

    /** Stops the server, and its Jetty port when no other service uses it. */
    static AutoCloseable stopper(Server server) {
        JettyHTTPServerEngine engine = (JettyHTTPServerEngine) ((JettyHTTPDestination) server.getDestination()).getEngine();
        return () -> {
            server.destroy();
            engine.shutdown();
        };
    }
}
