// KernelBench buffer program: adds a value to, or clears, every item of a buffer.
__kernel void add(int value, __global int* data) {
	data[get_global_id(0)] += value;
}

__kernel void clear(__global int* data) {
	data[get_global_id(0)] = 0;
}
