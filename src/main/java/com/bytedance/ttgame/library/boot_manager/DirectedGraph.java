/*
 * Turns a set of boot tasks into a dependency graph and orders them so each task comes after the
 * tasks it depends on. buildGraph must run first: it resolves each task's dependOns() class names
 * against the map's keys and adds an edge from the dependency's vertex to the dependent's, raising
 * the dependent's in-degree. topologicalSort then repeatedly takes vertices of in-degree zero and
 * lowers the in-degree of their dependents. It throws when vertices remain, which means a cycle.
 */
package com.bytedance.ttgame.library.boot_manager;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 有向无环图用于解析任务依赖,以及拓扑排序
 *
 */
class DirectedGraph {

    private static final String TAG = "DirectedGraph";

    /**
     * 任务到图顶点的映射
     */
    private final Map<BootTask, Vertex> directedGraph = new LinkedHashMap<>();


    public DirectedGraph(){

    }

    /**
     * inDegree counts the dependencies not yet sorted; adjEdges point to the tasks that depend on
     * this one.
     */
    class Vertex {
        private final BootTask content;

        private int inDegree;

        private final List<Edge> adjEdges;

        public Vertex(BootTask bootTask) {
            content = bootTask;
            inDegree = 0;
            adjEdges = new LinkedList<>();
        }

    }

    /**
     * endVertex is the dependent task, so an edge runs from a prerequisite to the task waiting on
     * it.
     */
    class Edge {

        private final Vertex endVertex;

        public Edge(Vertex vertex) {
            endVertex = vertex;
        }

    }

    /**
     * Tasks without dependencies get a vertex even if nothing links to them. A name listed twice
     * adds two edges and counts twice in inDegree; the sort lowers it once per edge, so the order
     * is unchanged.
     */
    public void buildGraph(Map<Class<?>, BootTask> dependMap) {
        if(dependMap.isEmpty()){
            return;
        }
        for(BootTask startTask : dependMap.values()){
            if(startTask.dependOns() == null || startTask.dependOns().size() == 0){
                if(!directedGraph.containsKey(startTask)){
                    Vertex startVertex = new Vertex(startTask);
                    directedGraph.put(startTask, startVertex);
                }
                continue;
            }
            // Class.forName throws rather than returning null. A name that cannot be loaded is
            // skipped like one outside dependMap, and the remaining names are still read.
            try {
                List<String> dependNames = startTask.dependOns();
                for (String name : dependNames) {
                    Class<?> endClazz;
                    try {
                        endClazz = Class.forName(name);
                    } catch (Throwable e) {
                        Log.e(TAG, "解析任务依赖失败");
                        continue;
                    }
                    // Dependencies on classes that are not keys of dependMap are ignored rather
                    // than failing the build.
                    if (endClazz == null || !dependMap.containsKey(endClazz)) {
                        continue;
                    }
                    BootTask endTask = dependMap.get(endClazz);
                    Vertex endVertex = directedGraph.get(endTask);
                    if (endVertex == null) {
                        endVertex = new Vertex(endTask);
                        directedGraph.put(endTask, endVertex);
                    }
                    Vertex startVertex = directedGraph.get(startTask);
                    if(startVertex == null){
                        startVertex = new Vertex(startTask);
                        directedGraph.put(startTask, startVertex);
                    }
                    // For B depending on A, the edge is stored on A's vertex and points to B, and
                    // B's inDegree becomes 1, so B can only be queued after A is taken.
                    Edge edge  = new Edge(startVertex);
                    endVertex.adjEdges.add(edge);
                    startVertex.inDegree++;
                }
            }catch (Throwable e){
                Log.e(TAG, "解析任务依赖失败");
            }
        }
    }

    /**
     * inDegree is decremented in place, so one sort uses up the counts and a second call would not
     * see the original values. An empty graph gives an empty list.
     */
    public List<BootTask> topologicalSort() {
        List<BootTask> bootTaskList = new ArrayList<>();
        Queue<Vertex> queue = new LinkedList<>();
        // Seeding follows the LinkedHashMap insertion order, which fixes the order of tasks that
        // do not depend on each other.
        for (Vertex vertex : directedGraph.values()) {
            if (vertex.inDegree == 0) {
                queue.offer(vertex);
            }
        }
        int count = 0;
        while (!queue.isEmpty()) {
            Vertex vertex = queue.poll();

            Log.d(TAG, vertex.content + "");

            bootTaskList.add(vertex.content);
            count++;

            for (Edge edge : vertex.adjEdges) {
                // A dependent is queued only when its last remaining dependency has been taken.
                if (--edge.endVertex.inDegree == 0) {
                    queue.offer(edge.endVertex);
                }
            }
        }

        // Vertices on a cycle never reach in-degree zero; for A and B depending on each other both
        // keep inDegree 1, count stays 0 against size 2, and this throws.
        if (count != directedGraph.size()) {
            throw new GraphicHasCircleException("circle detected");
        }
        return bootTaskList;
    }

}
