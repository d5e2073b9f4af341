/*
 * Declares a primitive whose only interface is the plugin-resolver server, mandatory and single,
 * gives PluginResolverSCAImpl's class name as its content description and returns a new instance
 * on each newFcContent call.
 */
package org.objectweb.fractal.bf;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link PluginResolverSCAImpl}.
 */
public class PluginResolverSCAImplFCscaPrimitiveFCaed02dab extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("plugin-resolver", "org.objectweb.fractal.bf.PluginResolver", false, false, false));
	}

	public Object getFcContentDesc()
	{
		return PluginResolverSCAImpl.class.getName();
	}

	public Object newFcContent()
	{
		return new PluginResolverSCAImpl();
	}
}
