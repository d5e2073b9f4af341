package juliac.generated;

/**
 * The "scaPrimitive" membrane: primitive components whose content serves their server interfaces
 * and receives their references and properties.
 */
public abstract class scaPrimitive extends scaMembrane
{
	boolean isFcComposite()
	{
		return false;
	}

	public Object getFcControllerDesc()
	{
		return "scaPrimitive";
	}
}
