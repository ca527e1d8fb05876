/*
 * Measures how far an approximate inference result lies from an exact one held in the same EDB.
 * run visits each node named in the exact engine's ISA relation and looks up the same name in the
 * approximate engine. It adds a per-node KL_Divergence value to a running total: discrete nodes
 * compare their normalized belief lists, and continuous nodes compare their SIGMA and MU matrices.
 */
package AlviVik;

import hmlp.rs.cps.TempMath.BigDecimalUtils;
import hmlp.rs.cps.TempMath.KL_Divergence;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KL_test_for_two_networks {
  public double run(String exact, String approximate, EDB edb) {
    double total = 0;
    double curR = 0;

    EDBUnit exactNet = edb.get("ROOT.ENGINES." + exact + ".NODES");
    EDBUnit approximateNet = edb.get("ROOT.ENGINES." + approximate + ".NODES");

    EDBUnit exactNetRel = exactNet.getRel("ISA");

    KL_Divergence KL = new KL_Divergence();

    // Node names come only from the exact network, and approximateNet.get(s) is used without a
    // check, so each name must also exist in the approximate network.
    for (String s : exactNetRel.getMap().keySet()) {
      EDBUnit m = exactNetRel.map.get(s);
      EDBUnit type = m.get("INFO.TYPE");
      EDBUnit evi = m.get("EVIDENCE");
      EDBUnit exactBel = m.get("BEL");

      EDBUnit node2 = approximateNet.get(s);
      EDBUnit approximateBel = node2.get("BEL");
      // This is reset for each node, so nodes with evidence, without BEL, or of any other type add
      // 0 to the total.
      curR = 0;
      if (evi == null && exactBel != null) {
        if (type.getData().equalsIgnoreCase("Discrete")) {

          EDBUnit exactValue = exactBel.getNext();
          EDBUnit approximateValue = approximateBel.getNext();

          List<Double> exactValueList = new ArrayList<>();
          List<Double> approximateValueList = new ArrayList<>();


          // BEL values form a chain of next links that is read in step from both networks. The
          // count comes from the exact side, so the approximate chain needs at least that many
          // links.
          for (int i = 0; i < exactBel.getNextSize(); i++) {
            exactValueList.add(exactValue.getDataByDouble());
            approximateValueList.add(approximateValue.getDataByDouble());

            exactValue = exactValue.getNext();
            approximateValue = approximateValue.getNext();
          }

          List<BigDecimal> result1 = new BigDecimalUtils().normalize(10, exactValueList);
          List<BigDecimal> result2 = new BigDecimalUtils().normalize(10, approximateValueList);

          // The per-state terms are summed, and Math.abs then makes the node's sum non-negative
          // before it joins the total.
          for (int i = 0; i < result1.size(); i++) {
            curR = curR + KL.get(result1.get(i).doubleValue(), result2.get(i).doubleValue());
          }
          curR=Math.abs(curR);
        } else if (type.getData().equalsIgnoreCase("Continuous")) {
          curR = KL.get(exactBel.get("SIGMA").getMatrixData(), approximateBel.get("SIGMA").getMatrixData(), exactBel.get("MU").getMatrixData(), approximateBel.get("MU").getMatrixData(), 1.0, 1.0);
        }
      }
      total += curR;
    }

    return total;
  }

}
