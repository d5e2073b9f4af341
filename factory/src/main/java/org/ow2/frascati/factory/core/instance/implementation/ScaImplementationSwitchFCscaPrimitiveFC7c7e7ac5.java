/*
 * Julia factory describing and instantiating a primitive whose content is a
 * ScaImplementationSwitch, serving ScaImplementation and depending on other ScaImplementation
 * plugins.
 */
package org.ow2.frascati.factory.core.instance.implementation;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaImplementationSwitch}.
 */
public class ScaImplementationSwitchFCscaPrimitiveFC7c7e7ac5 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		// Here implementations is a client, optional, collection reference, so any number of
		// plugins may be bound, none included; the content receives them as its Map field.
		return newFcType(new BasicInterfaceType("implementation", "org.ow2.frascati.factory.core.instance.implementation.ScaImplementation", false, false, false),
			new BasicInterfaceType("implementations", "org.ow2.frascati.factory.core.instance.implementation.ScaImplementation", true, true, true));
	}

	public Object getFcContentDesc()
	{
		return ScaImplementationSwitch.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaImplementationSwitch();
	}
}
