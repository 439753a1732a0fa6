/*
 * Identifies an ad placement by one slash-joined string built from site, format, placement,
 * network, variant and master flag. The constructor composes that string once into key, and
 * equals, hashCode and toString all read only key. Instances therefore work as map keys or set
 * members by their rendered text, not by their separate fields. Changing a field after
 * construction leaves key, and so equality, unchanged.
 */
package ads.tracking;

import app.common.text.util.StringUtil;

public class PlacementKey
{
  /**
   * The constructor overwrites these initial values for siteId, placement, networkId, variant and
   * isMaster, so they are never observed.
   */
  public long siteId = -1L;
  public String placement = "";
  /**
   * No constructor argument sets formatId, so it stays -1 and every key carries -1 as its second
   * segment.
   */
  public long formatId = -1L;
  public long networkId = -1L;
  public String variant = "";
  public boolean isMaster = true;
  /**
   * Holds the identity string, fixed at construction; it is not recomputed when any other field
   * changes.
   */
  public String key;
  
  // Builds the default placement keys; the results are not kept.
  static {
    StringBuilder builder = new StringBuilder();
    builder.append(104808L).append("/").append(-1L).append("/");
    builder.append("663262").append("/").append(15140L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("663530").append("/").append(15140L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("977588").append("/").append(15140L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("663531").append("/").append(15140L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("663264").append("/").append(12167L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("977590").append("/").append(12167L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("977595").append("/").append(12167L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("795153").append("/").append(12167L).append("/").append("rewardedvideo").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("977584").append("/").append(15140L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("977585").append("/").append(15140L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("720265").append("/").append(15140L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("977587").append("/").append(15140L).append("/").append("").append("/").append("master");
    builder.toString();
    builder = new StringBuilder();
    builder.append(104808L);
    StringUtil.appendWrapped(builder, "/", -1L, "/");
    builder.append("692588").append("/").append(15140L).append("/").append("").append("/").append("master");
    builder.toString();
  }

  /**
   * Copies the arguments, then builds key in the order site/format/placement/network/variant/role.
   * For example, (5, "home", 7, "", true) gives "5/-1/home/7//master", and isMaster false ends it
   * with "slave". A null placement or variant becomes the text "null" through string
   * concatenation.
   */
  public PlacementKey(long id, String placement, long networkId, String variant, boolean isMaster) {
    this.siteId = id;
    this.placement = placement;
    this.networkId = networkId;
    this.variant = variant;
    this.isMaster = isMaster;
    this.key = (this.siteId + "/" + this.formatId + "/" + this.placement + "/" + this.networkId + "/" + this.variant + "/" + (this.isMaster ? "master" : "slave"));
  }

  /**
   * Two keys are equal exactly when their key strings match, so instances built from the same
   * arguments compare equal. A null argument or any other type fails the instanceof test and
   * returns false.
   */
  @Override
  public boolean equals(Object object) {
    if ((object instanceof PlacementKey)) {
      PlacementKey rhs = (PlacementKey)object;
      return this.key.equals(rhs.key);
    }
    return false;
  }

  /**
   * Hashes the same string that equals compares, so equal instances always share a hash code.
   */
  @Override
public int hashCode() {
    return this.key.hashCode();
  }

  @Override
public String toString() {
    return this.key;
  }
}
