package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

/**
 * Factory for the empty composite that holds the loaded composites.
 */
public class scaCompositeFCb62 extends scaComposite implements Factory
{
	public Type getFcInstanceType()
	{
		return newFcType(new InterfaceType[0]);
	}
}
