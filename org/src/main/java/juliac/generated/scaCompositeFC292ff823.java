/*
 * Supplies the type of a composite that serves "model" (Parser) and needs an optional "runtime"
 * client interface; scaMembrane.newFcInstance builds external and internal interfaces for each
 * entry.
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the parser: resolver and model.
 */
public class scaCompositeFC292ff823 extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("model", "org.ow2.frascati.factory.core.parser.Parser", false, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, true, false));
	}
}
