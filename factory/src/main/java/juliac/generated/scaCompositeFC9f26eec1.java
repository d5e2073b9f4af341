package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the domain: its Domain and DomainConfig interfaces come from the frontend.
 */
public class scaCompositeFC9f26eec1 extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("domain", "org.ow2.frascati.factory.runtime.domain.api.Domain", false, false, false),
			new BasicInterfaceType("domain-config", "org.ow2.frascati.factory.runtime.domain.api.DomainConfig", false, false, false));
	}
}
