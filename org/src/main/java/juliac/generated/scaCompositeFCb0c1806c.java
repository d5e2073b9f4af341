package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the domain component: the domain manager and its empty composite.
 */
public class scaCompositeFCb0c1806c extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("domain-management", "org.ow2.frascati.factory.core.domain.api.CompositeDomain", false, false, false));
	}
}
