/*
 * Builds the text of a continuous network and times how long CPSCompilerMain takes to compile and
 * run it under DMP. The network has s root nodes, DZ_0 to DZ_{s-1}, each NormalDist(0, 1), plus s
 * child nodes, DC_0 to DC_{s-1}, each depending on every root. getParents builds the single linear
 * term that all children share. createBN accumulates the whole text in net, and run times that
 * build and the compile, then prints the node count and both times.
 */
package BrinoVex;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class test_W_model_continuous {
    /**
     * Recurses once per element from index x and adds only the completed string. For [DZ_0, DZ_1]
     * this is "0.1* DZ_0+ 0.1* DZ_1+ ". An empty list fails at list.get.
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
     * This field is appended to and never cleared, so calling createBN twice duplicates every
     * definition.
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
        
        // Removes the trailing ", ". An s of 0 leaves pas empty, and substring then throws.
        pas = pas.substring(0, pas.length() - 2);
        curNode = "DC";
        
        List<String> parentsList = new ArrayList<>();
        getParents(nodes, 0, "", parentsList);
        
        // Each child lists all s roots as parents, so the text grows with s squared. With s = 100
        // that means 200 nodes and 10,000 parent references.
        for (int x = 0; x < s; x++) {
            net += "defineNode(" + curNode + "_"+x+", des);" + "\r\n" +
                    "{defineState(Continuous);" + "\r\n" +
                    "p( " + curNode + "_"+x+" | " + pas + ")" + "\r\n";
            for (int i = 0; i < parentsList.size(); i++) {
                String r = parentsList.get(i);

                // parentsList has one entry, so each child gets one line: the shared weighted sum
                // and NormalDist(0, 1).
                net += "=" + r + " NormalDist( " + 0 + ", " + 1 + " );" + "\r\n";
            }
            net += "}\r\n" + " \r\n";
        }
        
        
        
        System.out.println(net);
    }
    
    public void run() {
        int s = 100;
        long startTime = System.nanoTime();
        createBN(s);
        Long creatingTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        System.out.println(net);
        
        
        String evi = "";
        String engine = "DMP";
        
        System.gc();
        long startTime2 = System.nanoTime();
        CPSCompilerMain a = new CPSCompilerMain();
        a.InitCompiler();
        a.compile(net + " " + evi + " run (" + engine + ");");
        // This time includes creating the compiler and InitCompiler as well as compiling and
        // inference.
        Long reasoningTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime2);
        
        EDBUnit nodes = a.edb.get("ROOT.ENGINES." + engine + ".NODES");
        EDBUnit ISA = nodes.getRel("ISA");
        Integer NodeNum = ISA.getMap().size();
        
        
        
        System.out.println("# of Node: " + NodeNum);
        
        System.out.println("modelCreatingTime : " + creatingTime);
        System.out.println(engine + "'s reasoningTime " + reasoningTime);
        
    }
    
    public static void main(String[] args) {
        test_W_model_continuous test = new test_W_model_continuous();
        test.run();
    }
}
