package org.ow2.frascati.factory.core.instance.binding;

import org.osoa.sca.annotations.Reference;
import org.osoa.sca.annotations.Service;

/** Answers hello, or asks its next reference when bound. */
@Service(Hello.class)
public class Echo implements Hello {
    @Reference(required = false)
    protected Hello next;

    public String hello(String name) {
        return next == null ? "hello " + name : next.hello(name) + "!";
    }
}
