public class ContextHolder
{
  public GameManager mInstance = null;
  
  public ContextHolder()
  {
    // Subclasses reach the shared game through mInstance, which is set on construction.
    this.mInstance = GameManager.getInstance();
  }
}
