/*
 * Builds the text of a network and times how long CPSCompilerMain takes to compile and run it. The
 * network has s continuous root nodes, DZ_0 to DZ_{s-1}, each NormalDist(0, 1), plus one node DC
 * that depends on all of them. createBN accumulates the text in the net field and uses getParents
 * to build DC's linear term. run times that build, compiles the text with a run command for the JT
 * engine, and prints the node count and both times.
 */
package BrinoVex;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class test_V_model_continuous {
    /**
     * Appends one weighted term for each element from index x to the end, recursing once per
     * element, and adds only the finished string. For [DZ_0, DZ_1] it adds "0.1* DZ_0+ 0.1* DZ_1+
     * ". An empty list fails at list.get.
     */
    public void getParents(List<String> list, int x, String term, List<String> parentsList) {
        term += "0.1* " + list.get(x) + "+ ";
        x = x + 1;
        if (list.size() == x) {
            parentsList.add(term);
            return;
        }
        getParents(list, x, term, parentsList);
    }
    
    /**
     * createBN appends to this field and never clears it, so a second call would repeat every
     * node.
     */
    String net = "";
    
    public void createBN(int s) {
        String curNode;
        
        List<String> nodes = new ArrayList<>();
        String pas = "";
        
        
        for (int x = 0; x < s; x++) {
            net += "defineNode(DZ_" + x + ", des);" + "\r\n" +
                    "{defineState(Continuous);" + "\r\n" +
                    "p( DZ_" + x + ") =  NormalDist( 0, 1 ); " + "\r\n" +
                    "}" + "\r\n" + " \r\n";
            pas += "DZ_" + x + ", ";
            nodes.add("DZ_" + x);
        }
        
        
        // Drops the trailing ", ". With s of 0, pas is empty and substring throws.
        pas = pas.substring(0, pas.length() - 2);
        curNode = "DC";
        
        List<String> parentsList = new ArrayList<>();
        getParents(nodes, 0, "", parentsList);
        
        net += "defineNode(" + curNode + ", des);" + "\r\n" +
                "{defineState(Continuous);" + "\r\n" +
                "p( " + curNode + " | " + pas + ")" + "\r\n";
        for (int i = 0; i < parentsList.size(); i++) {
            String r = parentsList.get(i);
            // parentsList holds exactly one string, so DC gets a single line: the weighted sum
            // followed by NormalDist(0, 1).
            net += "=" + r + " NormalDist( " + 0 + ", " + 1 + " );" + "\r\n";
        }
        net += "}\r\n" + " \r\n";
        
        
        System.out.println(net);
    }
    
    public void run() {
        int s = 100;
        long startTime = System.nanoTime();
        createBN(s);
        Long creatingTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        System.out.println(net);
        
        
        String evi = "";
        String engine = "JT";
        
        // Requests a collection so that garbage from building the text is less likely to be
        // collected during the timed compile.
        System.gc();
        long startTime2 = System.nanoTime();
        CPSCompilerMain a = new CPSCompilerMain();
        a.InitCompiler();
        a.compile(net + " " + evi + " run (" + engine + ");");
        // This time also covers constructing the compiler and InitCompiler, not just compiling and
        // inference.
        Long reasoningTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime2);
        
        EDBUnit nodes = a.edb.get("ROOT.ENGINES." + engine + ".NODES");
        EDBUnit ISA = nodes.getRel("ISA");
        // Counts the entries in the engine's ISA relation after the run.
        Integer NodeNum = ISA.getMap().size();
        
        
        
        System.out.println("# of Node: " + NodeNum);
        
        System.out.println("modelCreatingTime : " + creatingTime);
        System.out.println(engine + "'s reasoningTime " + reasoningTime);
        
    }
    
    public static void main(String[] args) {
        test_V_model_continuous test = new test_V_model_continuous();
        test.run();
    }
}
