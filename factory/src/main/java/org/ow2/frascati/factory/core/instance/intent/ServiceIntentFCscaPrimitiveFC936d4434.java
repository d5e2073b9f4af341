/*
 * Describes and creates the primitive that holds a ServiceIntent, with a server "intent" of type
 * ScaIntent and a mandatory single client "cache" of type Cache, matching the ComponentIntent and
 * ReferenceIntent factories.
 */
package org.ow2.frascati.factory.core.instance.intent;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ServiceIntent}.
 */
public class ServiceIntentFCscaPrimitiveFC936d4434 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("intent", "org.ow2.frascati.factory.core.instance.intent.ScaIntent", false, false, false),
			new BasicInterfaceType("cache", "org.ow2.frascati.factory.core.instance.intent.Cache", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ServiceIntent.class.getName();
	}

	public Object newFcContent()
	{
		return new ServiceIntent();
	}
}
