package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the binding factory and its plugin resolver.
 */
public class scaCompositeFCf8921bec extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("binding-factory", "org.objectweb.fractal.bf.BindingFactory", false, false, false));
	}
}
