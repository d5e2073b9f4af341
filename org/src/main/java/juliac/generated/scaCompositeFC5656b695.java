/*
 * Supplies the type of a composite that serves "load" (Manager) and requires three optional client
 * interfaces: "runtime", "model" and "assembly".
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the dispatcher: the manager.
 */
public class scaCompositeFC5656b695 extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		// The "model" and "assembly" client entries carry the same signatures that
		// scaCompositeFC292ff823 and scaCompositeFC4d0ba1b9 serve.
		return newFcType(new BasicInterfaceType("load", "org.ow2.frascati.factory.core.dispatcher.Manager", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, true, false),
			new BasicInterfaceType("model", "org.ow2.frascati.factory.core.parser.Parser", true, true, false),
			new BasicInterfaceType("assembly", "org.ow2.frascati.factory.core.instance.assembly.ScaAssembly", true, true, false));
	}
}
