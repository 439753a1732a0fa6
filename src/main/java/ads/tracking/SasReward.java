/*
 * Pairs a reward type with an amount; toString builds its text with StringUtil, placing the amount
 * before the type.
 */
package ads.tracking;

import app.common.text.util.StringUtil;

public class SasReward
{
  public double amount;
  public String type;

  public SasReward(String type, double amount)
  {
    this.type = type;
    this.amount = amount;
  }
  @Override
public String toString() {
    return StringUtil.appendAndFinish(StringUtil.newBuilder("SASReward (").append(this.amount).append(" "), this.type, ")");
  }
}
