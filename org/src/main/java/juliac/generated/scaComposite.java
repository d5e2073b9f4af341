package juliac.generated;

/**
 * The "scaComposite" membrane: composite components with content, binding, life-cycle, name,
 * super, intent, property and component context controllers.
 */
public abstract class scaComposite extends scaMembrane
{
	boolean isFcComposite()
	{
		return true;
	}

	public Object getFcControllerDesc()
	{
		return "scaComposite";
	}

	public Object getFcContentDesc()
	{
		return null;
	}
}
