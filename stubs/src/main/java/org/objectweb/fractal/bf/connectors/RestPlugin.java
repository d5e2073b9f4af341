/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf.connectors;

import java.util.Map;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.apache.cxf.jaxrs.lifecycle.SingletonResourceProvider;
import org.objectweb.fractal.bf.Plugin;

/** JAX-RS annotated interfaces at the hint uri, on CXF JAX-RS. */
public class RestPlugin implements Plugin {
    public AutoCloseable export(Object service, Class<?> itf, Map<String, Object> hints) {
        JAXRSServerFactoryBean f = new JAXRSServerFactoryBean();
        f.setAddress((String) hints.get("uri"));
        f.setResourceClasses(itf);
        f.setResourceProvider(itf, new SingletonResourceProvider(service));
        return WsPlugin.stopper(f.create());
    }

    public Object bind(Class<?> itf, Map<String, Object> hints) {
        return JAXRSClientFactory.create((String) hints.get("uri"), itf);
    }
}
