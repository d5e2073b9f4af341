/*
 * Describes and creates the primitive that holds a ParserComponent. Its type is the single server
 * interface "model" of type Parser, with no client interfaces to bind.
 */
package org.ow2.frascati.factory.core.parser;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ParserComponent}.
 */
public class ParserComponentFCscaPrimitiveFC4b065916 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("model", "org.ow2.frascati.factory.core.parser.Parser", false, false, false));
	}

	public Object getFcContentDesc()
	{
		return ParserComponent.class.getName();
	}

	public Object newFcContent()
	{
		return new ParserComponent();
	}
}
