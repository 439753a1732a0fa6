/*
 * Holds a labelled reward slot with a weight and a priority; count starts at zero.
 */
package ads.tracking;

public class RewardSlot
{
  public String label;
  public double weight;
  public int priority;
  public int count = 0;

  public RewardSlot(String label, double weight, int priority) {
    this.label = label;
    this.weight = weight;
    this.priority = priority;
  }
}
