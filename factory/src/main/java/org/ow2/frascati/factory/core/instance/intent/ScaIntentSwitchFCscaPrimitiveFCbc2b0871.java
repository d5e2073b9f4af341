/*
 * Describes and creates the primitive that holds a ScaIntentSwitch. It serves "intent" and has an
 * optional collection client "intents", through which the switch reaches the per-kind intent
 * plugins it looks up by name.
 */
package org.ow2.frascati.factory.core.instance.intent;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory for a primitive whose content is {@link ScaIntentSwitch}.
 */
public class ScaIntentSwitchFCscaPrimitiveFCbc2b0871 extends scaPrimitive
{
	public Type getFcInstanceType()
	{
		return newFcType(new BasicInterfaceType("intent", "org.ow2.frascati.factory.core.instance.intent.ScaIntent", false, false, false),
			new BasicInterfaceType("intents", "org.ow2.frascati.factory.core.instance.intent.ScaIntent", true, true, true));
	}

	public Object getFcContentDesc()
	{
		return ScaIntentSwitch.class.getName();
	}

	public Object newFcContent()
	{
		return new ScaIntentSwitch();
	}
}
