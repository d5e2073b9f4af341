/*
 * Gives the component type that scaMembrane.newFcInstance builds a composite from: one server
 * "implementation" interface and two optional client interfaces, "loader" and "runtime".
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the implementation composite: the switch and its plugins.
 */
public class scaCompositeFC258e9a31 extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		// The three booleans are client, optional and collection, so "implementation" is a
		// mandatory single server interface.
		return newFcType(new BasicInterfaceType("implementation", "org.ow2.frascati.factory.core.instance.implementation.ScaImplementation", false, false, false),
			new BasicInterfaceType("loader", "org.ow2.frascati.factory.core.dispatcher.Manager", true, true, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, true, false));
	}
}
