/*
 * Supplies the type of a composite that serves "binding" (ScaBinding) and relies on optional
 * "runtime" and "binding-factory" client interfaces.
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the binding composite: process, switch and protocols.
 */
public class scaCompositeFC5374d7a5 extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		// Only the first entry has client set to false, so only its interceptor gets
		// setFcItfDelegate in newFcInterfaces, with null content because this is a composite.
		return newFcType(new BasicInterfaceType("binding", "org.ow2.frascati.factory.core.instance.binding.ScaBinding", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, true, false),
			new BasicInterfaceType("binding-factory", "org.objectweb.fractal.bf.BindingFactory", true, true, false));
	}
}
