package org.ow2.frascati.factory.core.instance.intent;

import org.osoa.sca.annotations.Property;
import org.osoa.sca.annotations.Reference;

/** Appends its name, then hands on to next if it has one. */
public class EchoImpl implements Echo {
    @Property
    protected String name;

    @Reference(required = false)
    protected Echo next;

    public String echo(String s) {
        return next == null ? s + name : next.echo(s + name);
    }
}
