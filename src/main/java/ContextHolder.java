public class ContextHolder
{
  public Game mInstance = null;
  
  public ContextHolder()
  {
    // Subclasses reach the shared game through mInstance, which is set on construction.
    this.mInstance = Game.getInstance();
  }
}
