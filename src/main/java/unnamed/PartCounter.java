/*
 * Element visitor that tallies parts, adding one to count on each Apply call.
 */
package unnamed;

import cadex.ModelData_Model;
import cadex.ModelData_Part;

// Counts the parts it visits.
final class PartCounter extends ModelData_Model.VoidElementVisitor {
     PartCounter(MeshConverter model) {this.model = model;}

     public void Apply(ModelData_Part part) {
        count++;
     }

     final MeshConverter model;
     /**
      * Package-private, so other code in this package can read the tally directly.
      */
     int count = 0;
  }
