// KernelBench integer program: per-item integer work over a rows x cols buffer.
__kernel void copy_int(int cols, int rows, __global const int* in, __global int* out) {
	int i = get_global_id(0);
	out[i] = i < cols * rows ? in[i] : 0;
}

__kernel void add_int(int cols, int rows, __global const int* in, __global int* out) {
	int i = get_global_id(0);
	out[i] = i < cols * rows ? in[i] + i % cols : 0;
}

__kernel void mul_int(int cols, int rows, __global const int* in, __global int* out) {
	int i = get_global_id(0);
	out[i] = i < cols * rows ? in[i] * (i / cols) : 0;
}
