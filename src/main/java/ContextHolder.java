public class ContextHolder
{
  public GameManager game = null;
  
  public ContextHolder()
  {
    // Subclasses reach the shared GameManager through game, which is set on construction.
    this.game = GameManager.getInstance();
  }
}
