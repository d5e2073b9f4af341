/*
 * Supplies the type of a composite with two server interfaces, "assembly" and "domain-management",
 * and three optional single client interfaces it depends on: "runtime", "binding-factory" and
 * "load".
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the instance composite: assembly, components and their plugins.
 */
public class scaCompositeFC4d0ba1b9 extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		// newFcInstance walks these entries in this order and adds one interceptor to the
		// controller list for each.
		return newFcType(new BasicInterfaceType("assembly", "org.ow2.frascati.factory.core.instance.assembly.ScaAssembly", false, false, false),
			new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, true, false),
			new BasicInterfaceType("binding-factory", "org.objectweb.fractal.bf.BindingFactory", true, true, false),
			new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", true, true, false));
	}
}
