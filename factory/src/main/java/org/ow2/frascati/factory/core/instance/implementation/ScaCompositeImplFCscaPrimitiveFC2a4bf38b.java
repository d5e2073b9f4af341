/*
 * Julia factory describing and instantiating a primitive whose content is a ScaCompositeImpl, with
 * one ScaImplementation server interface and one client reference to a Manager.
 */
package org.ow2.frascati.factory.core.instance.implementation;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaCompositeImpl}.
 */
public class ScaCompositeImplFCscaPrimitiveFC2a4bf38b extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		// The three flags are client, optional and collection, so loader is a required single
		// reference under the same name as the content's @Reference field.
		return newFcType(new BasicInterfaceType("implementation", "org.ow2.frascati.factory.core.instance.implementation.ScaImplementation", false, false, false),
			new BasicInterfaceType("loader", "org.ow2.frascati.factory.core.dispatcher.Manager", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaCompositeImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaCompositeImpl();
	}
}
