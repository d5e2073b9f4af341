/*
 * Describes and creates the primitive that holds a ScaPropertyImpl. Its type has only the server
 * interface "property" and no client interfaces, so the content needs no bindings before use.
 */
package org.ow2.frascati.factory.core.instance.property;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaPropertyImpl}.
 */
public class ScaPropertyImplFCscaPrimitiveFCb5ce5df0 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("property", "org.ow2.frascati.factory.core.instance.property.ScaProperty", false, false, false));
	}

	public Object getFcContentDesc()
	{
		return ScaPropertyImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaPropertyImpl();
	}
}
