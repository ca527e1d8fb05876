/*
 * Builds the text of a discrete network and times how long CPSCompilerMain takes to compile and
 * run it. The network has s root nodes, DZ_0 to DZ_{s-1}, each with T and F at 0.5, plus a node DC
 * conditioned on all of them. getParents lists every T/F combination of the parents. createBN
 * turns those combinations into an if / else if chain in the net field. run times that build,
 * compiles the text for the DMP engine, and prints the node count and both times.
 */
package BrinoVex;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class test_V_model_discrete {
    /**
     * Each call adds "DZ_x == state && " for the current index, then branches T and F for the next
     * one. The last index strips the final " && " (4 characters) and stores the condition. For two
     * nodes this yields "DZ_0 == T && DZ_1 == T", then TF, FT and FF.
     */
    public void getParents(List<String> list,int x, String state,String condition,List<String> parentsList){
        condition += list.get(x)+" == "+state+" && ";
        x = x+1;
        if (list.size() == x){
            condition = condition.substring(0,condition.length()-4);
            parentsList.add(condition);
            return;
        }
        getParents(list, x,"T",condition,parentsList);
        getParents(list, x,"F",condition,parentsList);
    }
    
    String net = "";
    
    public void createBN(int s) {
        String curNode;
        
        List<String> nodes = new ArrayList<>();
        String pas = "";
        
        
        for (int x = 0; x < s; x++) {
            net += "defineNode(DZ_" + x + ", des);" + "\r\n" +
                    "{defineState(Discrete, T, F);" + "\r\n" +
                    "p( DZ_" + x + ") = { T: 0.5; F: 0.5; } " + "\r\n" +
                    "}" + "\r\n" + " \r\n";
            pas += "DZ_" + x + ", ";
            nodes.add("DZ_" + x);
        }
        
        
        pas = pas.substring(0, pas.length() - 2);
        curNode = "DC";
        
        List<String> conditions = new ArrayList<>();
        // Starting once with T and once with F gives all 2^s combinations, in T-first order. With
        // s = 20 that is 1,048,576 conditions.
        getParents(nodes, 0, "T","", conditions);
        getParents(nodes, 0, "F","", conditions);
        
        net += "defineNode(" + curNode + ", des);" + "\r\n" +
                "{defineState(Discrete, T, F);" + "\r\n" +
                "p( " + curNode + " | " + pas + ")" + "\r\n";
        for (int i = 0; i < conditions.size(); i++) {
            String r = conditions.get(i);
            // Only the first condition opens the chain with "=". Every branch gets the same { T:
            // 0.8; F: 0.2; } table.
            if (i == 0) {
                net +="=     if (" + r + " )"+ "\r\n"+
                        "{ T: 0.8; F: 0.2; }"+ "\r\n";
            }else {
                net +="else if (" + r + " )"+ "\r\n"+
                        "{ T: 0.8; F: 0.2; }"+ "\r\n";
            }
        }
        net += "}\r\n" + " \r\n";
        
        
        System.out.println(net);
    }
    
    public void run() {
        // Because the condition count doubles per parent, raising s grows DC's definition
        // exponentially.
        int s = 20;
        long startTime = System.nanoTime();
        createBN(s);
        Long creatingTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        System.out.println(net);
        
        
        String evi = "";
        String engine = "DMP";
        
        // Requests a collection so that garbage from building the text is less likely to be
        // collected while the compile is timed.
        System.gc();
        long startTime2 = System.nanoTime();
        CPSCompilerMain a = new CPSCompilerMain();
        a.InitCompiler();
        a.compile(net + " " + evi + " run (" + engine + ");");
        Long reasoningTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime2);
        
        EDBUnit nodes = a.edb.get("ROOT.ENGINES." + engine + ".NODES");
        EDBUnit ISA = nodes.getRel("ISA");
        // Counts the entries in the DMP engine's ISA relation once the run completes.
        Integer NodeNum = ISA.getMap().size();
        
        
        
        System.out.println("# of Node: " + NodeNum);
        
        System.out.println("modelCreatingTime : " + creatingTime);
        System.out.println(engine + "'s reasoningTime " + reasoningTime);
        
    }
    
    public static void main(String[] args) {
        test_V_model_discrete test = new test_V_model_discrete();
        test.run();
    }
}
