/*
 * Describes and creates the primitive that holds a ModelResolver. It serves "model" and needs two
 * mandatory single clients: "resolve", the Parser it hands the found URL to, and "runtime", whose
 * class loader it searches for composites.
 */
package org.ow2.frascati.factory.core.parser.util;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ModelResolver}.
 */
public class ModelResolverFCscaPrimitiveFC50b792a1 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("model", "org.ow2.frascati.factory.core.parser.Parser", false, false, false),
			new BasicInterfaceType("resolve", "org.ow2.frascati.factory.core.parser.Parser", true, false, false),
			new BasicInterfaceType("runtime", "org.ow2.frascati.factory.core.instance.runtime.RuntimeFactory", true, false, false));
	}

	public Object getFcContentDesc()
	{
		return ModelResolver.class.getName();
	}

	public Object newFcContent()
	{
		return new ModelResolver();
	}
}
