/*
 * Builds components for implementation.spring elements through ServingProxy: the location is
 * resolved through the factory's class loader, a Spring XML context is loaded there, and each
 * service is served by a bean of that context. Closing the component closes the context.
 */
package org.ow2.frascati.factory.core.instance.implementation.spring;

import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.factory.core.instance.implementation.ScaImplementation;
import org.ow2.frascati.factory.core.instance.implementation.ServingProxy;
import org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.factory.core.domain.DomainException;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Element;

/**
 * Components whose services are served by the beans of their names, or else of their interface types, in a Spring context.
 */
public class ScaSpringImpl implements ScaImplementation {
    @Reference(name = "generic-factory")
    protected RuntimeFactory genericFactory;

    public Component newInstance(Element component, ComponentType type) throws DomainException {
        String location = ServingProxy.attribute(component, "spring", "location");
        return ServingProxy.newInstance(genericFactory, type, "Spring context " + location, cl -> {
            // refresh is false so the class loader can be set before any bean definition is read;
            // the location goes in as a resolved URL string.
            ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(new String[] {ServingProxy.resource(cl, location).toString()}, false, null);
            ctx.setClassLoader(cl);
            // Loads the definitions with cl and creates the singletons; a failure here propagates
            // and becomes a DomainException.
            ctx.refresh();
            return new ServingProxy.Servers() {
                public Object serve(Class<?> itf, String name) {
                    // A bean whose id equals the service name wins and is checked against the
                    // interface; otherwise the one bean of that type is used, and Spring fails
                    // when none or several match.
                    return ctx.containsBean(name) ? ctx.getBean(name, itf) : ctx.getBean(itf);
                }

                public void close() {
                    // Destroys the context's singletons.
                    ctx.close();
                }
            };
        });
    }
}
