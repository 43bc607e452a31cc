// KernelBench reduction program: sums each work group's items into one item of reduced.
__kernel void reduce_sum(__global const int* data, __global int* reduced, __local int* scratch) {
	int lid = get_local_id(0);
	scratch[lid] = data[get_global_id(0)];
	barrier(CLK_LOCAL_MEM_FENCE);
	for (int s = get_local_size(0) / 2; s > 0; s >>= 1) {
		if (lid < s)
			scratch[lid] += scratch[lid + s];
		barrier(CLK_LOCAL_MEM_FENCE);
	}
	if (lid == 0)
		reduced[get_group_id(0)] = scratch[0];
}
