/*
 * Defines a decision node for a tree-based network that draws in orange, clones itself from its
 * name, description and states, and computes its marginal from the clique it is attached to.
 */
package hmlp.rs.jt.prs.id;

import hmlp.rs.jt.prs.bn.Clique;
import hmlp.rs.jt.prs.bn.PotentialTable;
import hmlp.rs.jt.prs.bn.TreeVariable;

import java.awt.Color;
import java.io.Serializable;

public class DecisionNode extends TreeVariable implements Serializable {
	
	private static final long serialVersionUID = -4746720812779139329L;
	
	
    private static Color color = Color.orange;


    public DecisionNode() {
        super();
        this.setColor(Color.orange);

    }

    @Override
    public Object clone(){
        DecisionNode no = new DecisionNode();
        no.setName(name);
        no.setDescription(description);
        no.states.addAll(states);
        return no;

    }

    @Override
    public int getType() {
        return 2;
    }

    public static Color getStaticColor(){
        return color;
    }

    public static void setStaticColor(int c){
        color = new Color(c);
    }


    @Override
    public void marginal() {

        // Sizes the marginal array to the state count, then multiplies a clone of the clique's
        // utility table by the clique's potential table, so the clique's own utility table is left
        // unchanged.
        marginalList = new float[getStatesSize()];
        Clique clique = (Clique) cliqueAssociado;
        PotentialTable auxTab = (PotentialTable) clique.getUtilityTable().clone();
        auxTab.directOpTab(clique.getPotentialTable(), PotentialTable.PRODUCT_OPERATOR);

    }
   


   
}
