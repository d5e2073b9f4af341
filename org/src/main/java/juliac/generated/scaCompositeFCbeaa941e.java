/*
 * Supplies a one-entry type: a mandatory server "plugin-resolver" interface with the
 * PluginResolver signature, which scaMembrane.newFcInstance turns into an interceptor and its
 * interfaces.
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the plugin resolver.
 */
public class scaCompositeFCbeaa941e extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("plugin-resolver", "org.objectweb.fractal.bf.PluginResolver", false, false, false));
	}
}
