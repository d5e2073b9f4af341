/*
 * Supplies the type of a composite that serves "component-interface" (ScaInterface) with an
 * optional "runtime" client interface; scaMembrane.newFcInstance turns each entry into an
 * interceptor plus external and internal interfaces.
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the interface composite: the switch and its plugins.
 */
public class scaCompositeFCf1c29992 extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("component-interface", "org.ow2.frascati.factory.core.instance.interfaces.ScaInterface", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, true, false));
	}
}
