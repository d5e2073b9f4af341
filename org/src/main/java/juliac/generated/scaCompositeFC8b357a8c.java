/*
 * Supplies the type of a composite that only serves: five server interfaces, "load", "juliac",
 * "runtime", "binding" and "domain-management", with no client entries.
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the runtime: the services of the whole tree.
 */
public class scaCompositeFC8b357a8c extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		// Every entry has client set to false, so newFcInterfaces makes each external interface a
		// server one and, since this is a composite, each internal twin a client one with the same
		// signature.
		return newFcType(new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", false, false, false),
			new BasicInterfaceType("juliac", "org.ow2.frascati.factory.generate.runtime.RuntimeGenerate", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", false, false, false),
			new BasicInterfaceType("binding", "org.objectweb.fractal.bf.BindingFactory", false, false, false),
			new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", false, false, false));
	}
}
