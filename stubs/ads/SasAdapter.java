package ads.network;

/**
 * Stands in for the app's ads.network.SasAdapter (src/main/java, out of the build until the ads issue, 15 of 17;
 * delete stubs/ads then): the Smart AdServer provider the details screen picks for a broadcast's SAS ad.
 */
public class SasAdapter extends AdProvider {
    public SasAdapter(AdManager adManager) {
    }
}
