/*
 * Supplies the type of a composite that serves "intent" (ScaIntent) and needs optional "loader"
 * and "domain-management" client interfaces.
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the intent composite: switch, intents and cache.
 */
public class scaCompositeFCd82aa8c9 extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		// "loader" carries the Manager signature under a name other than "load"; the interceptor
		// and interface classes are looked up by signature, not by name.
		return newFcType(new BasicInterfaceType("intent", "org.ow2.frascati.factory.core.instance.intent.ScaIntent", false, false, false),
			new BasicInterfaceType("loader", "org.ow2.frascati.factory.core.dispatcher.Manager", true, true, false),
			new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", true, true, false));
	}
}
